/*
 * Cart callbacks for a general change, for removing a record by recId, and for a count update on a
 * record and goods id.
 */
package com.bradano.shanweitang.myinterface;

/**
 * 购物车数据变化
 */
public interface onDataChangeListener {
    void dataChange();

    void removeData(String recId);

    void Updata(int count, String recId, String goodsId);
}

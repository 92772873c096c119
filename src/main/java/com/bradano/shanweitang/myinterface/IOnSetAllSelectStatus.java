/*
 * Single callback that carries the select-all state as a String.
 */
package com.bradano.shanweitang.myinterface;

/**
 * 设置全选状态
 */
public interface IOnSetAllSelectStatus {
    void setAllSelectStatus(String isAllSelect);
}

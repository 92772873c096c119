/*
 * Pairs an addtime date string with a list of MyTackBean.DataBean.ListBean entries, as in the
 * sample where one date groups goods rows; the two-argument constructor stores both as given, the
 * list reference included, so later changes to that list show through getList.
 */
package com.bradano.action.bean;

import java.util.List;

public class MyTackItemBean {


    /**
     * addtime : 2017-10-10
     * list : [{"goods_name":"aaa","out_time":"2018-08-26","purchase_price":"400","sale_price":"8000"}]
     */

    private String addtime;
    private List<MyTackBean.DataBean.ListBean> list;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public List<MyTackBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<MyTackBean.DataBean.ListBean> list) {
        this.list = list;
    }

    public MyTackItemBean(String addtime, List<MyTackBean.DataBean.ListBean> list) {
        this.addtime = addtime;
        this.list = list;
    }

    public MyTackItemBean() {
    }

    /**
     * Prints the list through its own toString, so the output depends on how ListBean renders
     * itself.
     */
    @Override
    public String toString() {
        return "MyTackItemBean{" +
                "addtime='" + addtime + '\'' +
                ", list=" + list +
                '}';
    }
}

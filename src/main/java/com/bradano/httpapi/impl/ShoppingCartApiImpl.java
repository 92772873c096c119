/*
 * Builds request descriptions for the shopping cart endpoints: list, delete and update quantity.
 * Each method puts its non-empty arguments into a sorted TreeMap and adds the shared parameters
 * through ContactUtil.putConstantParams. It wraps the map with a fixed URL in a RequestBean, which
 * is stored in the field and returned. No network call happens here.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.ShoppingCartApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class ShoppingCartApiImpl implements ShoppingCartApi {
    /**
     * Overwritten by every method, so it always refers to the last request built on this instance.
     */
    private RequestBean requestBean;
    @Override
    public RequestBean shoppingcart_list_post(String userid) {
        // Without a user id the map carries only the common parameters. This is the same pattern
        // used by the other two methods.
        Map<String ,String > map=new TreeMap<>();
        if(!TextUtils.isEmpty(userid))
        {
            map.put("user_id",userid);
        }
        //公共参数
        ContactUtil.putConstantParams(map);
        //请求的地址
        requestBean =new RequestBean("https://api.shop.example/qdapi/?act=cart/get_cart_goods",map);
        return requestBean;
    }

    /**
     * 删除购物车
     * @param userid
     * @param rec_id
     * @return
     */
    @Override
    public RequestBean cart_dropCart(String userid, String rec_id) {
        Map<String ,String > map=new TreeMap<>();
        if(!TextUtils.isEmpty(userid))
        {
            map.put("user_id",userid);
        }
        if(!TextUtils.isEmpty(rec_id))
        {
            map.put("rec_id",rec_id);
        }
        //公共参数
        ContactUtil.putConstantParams(map);
        //请求的地址
        requestBean =new RequestBean("https://api.shop.example/qdapi/?act=cart/dropCart",map);
        return requestBean;
    }

    /**
     * 修改购物车数量
     * @param number
     * @param userid
     * @param rec_id
     * @param goods_id
     * @return
     */
    @Override
    public RequestBean cart_updateCart(String number, String userid, String rec_id, String goods_id) {
        Map<String ,String > map=new TreeMap<>();
        if(!TextUtils.isEmpty(userid))
        {
            map.put("user_id",userid);
        }
        if(!TextUtils.isEmpty(rec_id))
        {
            map.put("rec_id",rec_id);
        }
        // goods_id and number are each sent only when non-empty. Leaving number empty therefore
        // sends an update request with no quantity key at all.
        if(!TextUtils.isEmpty(goods_id))
        {
            map.put("goods_id",goods_id);
        }
        if(!TextUtils.isEmpty(number))
        {
            map.put("number",number);
        }
        //公共参数
        ContactUtil.putConstantParams(map);
        //请求的地址
        requestBean =new RequestBean("https://api.shop.example/qdapi/?act=cart/updateCart",map);
        return requestBean;
    }
}

/*
 * Single callback that carries a balance or points value as a String.
 */
package com.bradano.shanweitang.myinterface;

/**
 * 设置余额(积分)
 */
public interface ISetBalance {
    void setBalance(String balance);
}

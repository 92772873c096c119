package com.bradano.shanweitang.activity.goods;

import com.bradano.shanweitang.activity.goods.Spike.Seckill_DetailFragment;

/**
 * 商品详情页的图文详情（与秒杀商品的相同）
 */
public class Mall_DetailFragment extends Seckill_DetailFragment {
}

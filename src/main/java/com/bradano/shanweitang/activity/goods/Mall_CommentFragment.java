package com.bradano.shanweitang.activity.goods;

import com.bradano.shanweitang.activity.goods.Spike.Seckill_CommentFragment;

/**
 * 商品详情页的评价（与秒杀商品的相同）
 */
public class Mall_CommentFragment extends Seckill_CommentFragment {
}

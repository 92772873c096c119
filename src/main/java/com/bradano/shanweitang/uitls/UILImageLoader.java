package com.bradano.shanweitang.uitls;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 交给客服 SDK(Unicorn.init) 的图片加载器
 */
public class UILImageLoader implements UnicornImageLoader {
}

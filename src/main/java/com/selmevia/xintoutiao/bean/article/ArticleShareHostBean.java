package com.selmevia.xintoutiao.bean.article;

import com.selmevia.xintoutiao.bean.BaseBean;

/**
 * Reply of the share-domain and short-url calls. Only the envelope; nothing reads more.
 */
public class ArticleShareHostBean extends BaseBean {
}

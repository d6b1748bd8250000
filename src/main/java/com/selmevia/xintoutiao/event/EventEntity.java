package com.selmevia.xintoutiao.event;

/**
 * EventBus 事件
 */
public class EventEntity {

    /**
     * 换一批热门文章
     */
    public static class ReplaceArticle {
    }

    /**
     * 切换到文章页
     */
    public static class ArticleMain {
    }

    /**
     * 系统消息对话框关闭
     */
    public static class ShowArticle {
    }

    /**
     * 版本更新对话框关闭
     */
    public static class VersionUpData {
    }
}

package com.selmevia.xintoutiao.bean;

/**
 * Reply to saving a member's channel. Only the envelope; the app does not read it.
 */
public class ShareChannelCountBean extends BaseBean {
}

// Stand-in for the Umeng social share SDK enum com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two platforms here; Umeng's enum also lists QQ, SINA and others.
     */
    WEIXIN, WEIXIN_CIRCLE
}

/*
 * Holds app-level third-party settings as a tree of plain getter/setter holders: ConfigBean has a
 * login section and a payment section, the login section has one holder per social or push
 * service, and each leaf holder keeps its keys as Strings. Nothing here validates or defaults a
 * value, so every getter returns whatever was last set, or null if its setter was never called,
 * and callers walking the tree must check each level.
 */
package com.bradano.action.bean;

/**
 * Root of the tree; getLogin and getPayment stay null until their setters run, so a chain such as
 * getLogin().getQQ() throws NullPointerException on an unset section.
 */
public class ConfigBean {

    private LoginEntity login;
    private PaymentEntity payment;

    public void setLogin(LoginEntity login) {
        this.login = login;
    }

    public void setPayment(PaymentEntity payment) {
        this.payment = payment;
    }

    public LoginEntity getLogin() {
        return login;
    }

    public PaymentEntity getPayment() {
        return payment;
    }

    public static class LoginEntity {

        /**
         * Fields begin with a capital letter and each setter's parameter has the same name, so the
         * this. prefix in the setters is what makes them assign the field rather than the
         * parameter to itself.
         */
        private UMengEntity UMeng;
        private JPushEntity JPush;
        private WechatEntity Wechat;
        private QQEntity QQ;
        private WeiboEntity Weibo;

        public void setUMeng(UMengEntity UMeng) {
            this.UMeng = UMeng;
        }

        public void setJPush(JPushEntity JPush) {
            this.JPush = JPush;
        }

        public void setWechat(WechatEntity Wechat) {
            this.Wechat = Wechat;
        }

        public void setQQ(QQEntity QQ) {
            this.QQ = QQ;
        }

        public void setWeibo(WeiboEntity Weibo) {
            this.Weibo = Weibo;
        }

        public UMengEntity getUMeng() {
            return UMeng;
        }

        public JPushEntity getJPush() {
            return JPush;
        }

        public WechatEntity getWechat() {
            return Wechat;
        }

        public QQEntity getQQ() {
            return QQ;
        }

        public WeiboEntity getWeibo() {
            return Weibo;
        }

        public static class UMengEntity {

            private String AppKey;

            public void setAppKey(String AppKey) {
                this.AppKey = AppKey;
            }

            public String getAppKey() {
                return AppKey;
            }
        }

        public static class JPushEntity {

            private String AppKey;

            public void setAppKey(String AppKey) {
                this.AppKey = AppKey;
            }

            public String getAppKey() {
                return AppKey;
            }
        }

        /**
         * Distinct from PaymentEntity.WechatEntity despite the same simple name; code that uses
         * both must qualify each by its outer class.
         */
        public static class WechatEntity {

            private String AppKey;
            private String AppSecret;

            public void setAppKey(String AppKey) {
                this.AppKey = AppKey;
            }

            public void setAppSecret(String AppSecret) {
                this.AppSecret = AppSecret;
            }

            public String getAppKey() {
                return AppKey;
            }

            public String getAppSecret() {
                return AppSecret;
            }
        }

        public static class QQEntity {

            private String AppId;
            private String AppKey;

            public void setAppId(String AppId) {
                this.AppId = AppId;
            }

            public void setAppKey(String AppKey) {
                this.AppKey = AppKey;
            }

            public String getAppId() {
                return AppId;
            }

            public String getAppKey() {
                return AppKey;
            }
        }

        /**
         * Unlike both Wechat holders, the second value here is named AppScr, so its accessors are
         * getAppScr and setAppScr.
         */
        public static class WeiboEntity {

            private String AppKey;
            private String AppScr;

            public void setAppKey(String AppKey) {
                this.AppKey = AppKey;
            }

            public void setAppScr(String AppScr) {
                this.AppScr = AppScr;
            }

            public String getAppKey() {
                return AppKey;
            }

            public String getAppScr() {
                return AppScr;
            }
        }
    }

    /**
     * Payment section; it holds only a Wechat entry, which carries a merchant id in addition to
     * app credentials.
     */
    public static class PaymentEntity {

        private WechatEntity Wechat;

        public void setWechat(WechatEntity Wechat) {
            this.Wechat = Wechat;
        }

        public WechatEntity getWechat() {
            return Wechat;
        }

        /**
         * Keeps AppId, MchId and AppSecret, a different set from LoginEntity.WechatEntity, which
         * has AppKey and AppSecret.
         */
        public static class WechatEntity {

            private String AppId;
            private String MchId;
            private String AppSecret;

            public void setAppId(String AppId) {
                this.AppId = AppId;
            }

            public void setMchId(String MchId) {
                this.MchId = MchId;
            }

            public void setAppSecret(String AppSecret) {
                this.AppSecret = AppSecret;
            }

            public String getAppId() {
                return AppId;
            }

            public String getMchId() {
                return MchId;
            }

            public String getAppSecret() {
                return AppSecret;
            }
        }
    }
}

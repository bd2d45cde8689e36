package com.to.tosdk;

import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;

/**
 * SDK配置参数
 */

public class ToSdkConfig {
    /**
     * 应用标识, 用于识别不同应用
     */
    public String appKey = "";
    /**
     * 是否打印所有日志
     */
    public boolean logEnable;
    /**
     * 是否使用测试服务器
     */
    public boolean useTestServer;
    /**
     * 设备标识, 可为空, 或自己提供
     */
    public String deviceId;

    /**
     * 积分图标
     */
    @DrawableRes
    public int coinIconRes = -1;

    /**
     * 积分字样
     */
    public String coinText;
    /**
     * 渠道标识
     */
    public String channel;

    /**
     * 是否使用 Action SDK, 如果用请在下面设置应用标识和密钥, 否则不用设置
     */
    public boolean useActionSdk;
    /**
     * 内置开屏广告显示与否
     */
    public boolean internalSplashAdEnable = true;

    /**
     * 今日头条广告 Action SDK 应用标识
     */
    public String jrttAppId;

    /**
     * 广点通广告 Action SDK 应用标识
     */
    public String gdtUserActionSetId;
    /**
     * 广点通广告 Action SDK 密钥
     */
    public String gdtAppSecretKey;

    /**
     * 快手联盟 Action SDK 应用id
     */
    public String kshouAppId;
    /**
     * 快手联盟 Action SDK 应用名
     */
    public String kshouAppName;

    /**
     * 拼多多联盟 Action SDK id
     */
    public String pddAppId;
    /**
     * 拼多多联盟 Action SDK 密钥
     */
    public String pddAppSecret;

    /**
     * 1积分 = 多少 元
     */
    public float exchangeRate;

    public String userAgreementUrl;
    public String privacyPolicyUr;
    /**
     * Stays 0 unless set, either directly or through the builder.
     */
    public int appStatementDialogRes;

    /**
     * Collects settings and copies them into a ToSdkConfig on build(). Setters store values as
     * given, with no checks, and return this for chaining.
     */
    public static class Builder {

        /**
         * This starts as null, and build() always copies it over the config field's own initial
         * value. A config built without calling appKey() therefore has a null appKey.
         */
        private String appKey;
        private boolean logEnable;
        private boolean useTestServer;
        private String deviceId;
        /**
         * Starts at -1, the same as the config field, so a build without coinIcon() leaves -1 in
         * the config.
         */
        @DrawableRes
        private int coinIconRes = -1;
        private String coinText;
        private String channel;
        /**
         * Starts true, the same as the config field, so the internal splash ad stays on unless
         * internalSplashAdEnable(false) is called.
         */
        private boolean internalSplashAdEnable = true;

        private boolean useActionSdk;
        private String jrttAppId;
        private String gdtUserActionSetId;
        private String gdtAppSecretKey;
        private String kshouAppId;
        private String kshouAppName;
        private String userAgreementUrl;
        private String privacyPolicyUr;
        private int appStatementDialogRes;
        /**
         * Only the builder starts at 10000. A ToSdkConfig created directly with new keeps 0 for
         * exchangeRate until something sets it.
         */
        private float exchangeRate = 10000;

        private String pddAppId;
        private String pddAppSecret;

        /**
         * @param appKey 隔离App标识
         * @return Builder
         */
        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * @param logEnable 是否打印所有日志, 默认不打印日志
         * @return Builder
         */
        public Builder logEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        /**
         * @param useTestServer 是否使用测试服务器, 默认生产环境
         * @return Builder
         */
        public Builder useTestServer(boolean useTestServer) {
            this.useTestServer = useTestServer;
            return this;
        }

        /**
         * @param deviceId 设备标识
         * @return Builder
         */
        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * @param coinIconRes 积分图标
         * @return Builder
         */
        public Builder coinIcon(@DrawableRes int coinIconRes) {
            this.coinIconRes = coinIconRes;
            return this;
        }

        /**
         * @param coinText 积分字样
         * @return Builder
         */
        public Builder coinText(String coinText) {
            this.coinText = coinText;
            return this;
        }

        /**
         * @param channel 介质标识
         * @return Builder
         */
        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * @param useActionSdk 是否使用 Action SDK, 如果用, 请在下面配置应用标识和密钥, 否则不需要设置应用标识和密钥
         * @return Builder
         */
        public Builder useActionSdk(boolean useActionSdk) {
            this.useActionSdk = useActionSdk;
            return this;
        }

        /**
         * @param internalSplashAdEnable 内置开屏广告控制
         *                               如不展示内置开屏广告，设置为false
         * @return Builder
         */
        public Builder internalSplashAdEnable(boolean internalSplashAdEnable) {
            this.internalSplashAdEnable = internalSplashAdEnable;
            return this;
        }

        /**
         * @param jrttAppId 今日头条广告沙盒应用标识
         * @return Builder
         */
        public Builder jrttAppId(String jrttAppId) {
            this.jrttAppId = jrttAppId;
            return this;
        }

        /**
         * @param gdtUserActionSetId 广点通广告沙盒应用标识
         * @return Builder
         */
        public Builder gdtUserActionSetId(String gdtUserActionSetId) {
            this.gdtUserActionSetId = gdtUserActionSetId;
            return this;
        }

        /**
         * @param gdtAppSecretKey 广点通广告沙盒应用密钥
         * @return Builder
         */
        public Builder gdtAppSecretKey(String gdtAppSecretKey) {
            this.gdtAppSecretKey = gdtAppSecretKey;
            return this;
        }

        /**
         * @param gdtUserActionSetId 广点通广告沙盒应用标识
         * @param gdtAppSecretKey    广点通广告沙盒应用密钥
         * @return Builder
         */
        public Builder gdtAppIdAndAppKey(String gdtUserActionSetId, String gdtAppSecretKey) {
            // Writes the same two fields as gdtUserActionSetId() and gdtAppSecretKey(), so
            // whichever call comes last wins.
            this.gdtUserActionSetId = gdtUserActionSetId;
            this.gdtAppSecretKey = gdtAppSecretKey;
            return this;
        }

        /**
         * @param kuaishouAppId 快手联盟广告应用标识
         * @param kuaishouName  快手联盟广告应用名
         * @return Builder
         */
        public Builder kshouAppIdAndAppName(String kuaishouAppId, String kuaishouName) {
            // Overlaps kshouAppId() and kshouAppName() in the same way; the last call wins.
            this.kshouAppId = kuaishouAppId;
            this.kshouAppName = kuaishouName;
            return this;
        }

        /**
         * @param kshouAppId 快手联盟应用标识
         * @return Builder
         */
        public Builder kshouAppId(String kshouAppId) {
            this.kshouAppId = kshouAppId;
            return this;
        }

        /**
         * @param kshouAppName 快手联盟应用名
         * @return Builder
         */
        public Builder kshouAppName(String kshouAppName) {
            this.kshouAppName = kshouAppName;
            return this;
        }

        /**
         * @param exchangeRate 1积分 = 多少 元
         * @return Builder
         */
        public Builder exchangeRate(@FloatRange(from = 1, to = 10000) float exchangeRate) {
            // @FloatRange is only checked by lint. At runtime, values outside 1 to 10000 are
            // stored unchanged.
            this.exchangeRate = exchangeRate;
            return this;
        }

        /**
         * @param userAgreementUrl 用户协议地址
         * @return Builder
         */
        public Builder userAgreementUrl(String userAgreementUrl) {
            this.userAgreementUrl = userAgreementUrl;
            return this;
        }

        /**
         * @param privacyPolicyUr 隐私政策地址
         * @return Builder
         */
        public Builder privacyPolicyUr(String privacyPolicyUr) {
            this.privacyPolicyUr = privacyPolicyUr;
            return this;
        }

        /**
         * @param resId 自定义声明弹窗样式
         * @return Builder
         */
        public Builder appStatementDialogRes(int resId) {
            // Left at 0 when never called, and that 0 is copied into the config as is.
            this.appStatementDialogRes = resId;
            return this;
        }

        /**
         * @param pddAppId 拼多多联盟应用Id
         * @param pddAppSecret 拼多多联盟应用密钥
         * @return Builder
         */
        public Builder pddAppIdAndAppSecret(String pddAppId, String pddAppSecret) {
            this.pddAppId = pddAppId;
            this.pddAppSecret = pddAppSecret;
            return this;
        }

        /**
         * Each call returns a new instance holding the values as they are at that moment. Changing
         * the builder afterwards does not alter configs already built, so one builder can produce
         * several configs.
         */
        public ToSdkConfig build() {
            final ToSdkConfig config = new ToSdkConfig();
            config.appKey = appKey;
            config.logEnable = logEnable;
            config.useTestServer = useTestServer;
            config.deviceId = deviceId;
            config.coinIconRes = coinIconRes;
            config.coinText = coinText;
            config.internalSplashAdEnable = internalSplashAdEnable;
            config.channel = channel;

            // The Action SDK ids, names and secrets below are copied whether or not useActionSdk
            // is true.
            config.useActionSdk = useActionSdk;
            // 今日头条相关
            config.jrttAppId = jrttAppId;
            // 广点通相关
            config.gdtUserActionSetId = gdtUserActionSetId;
            config.gdtAppSecretKey = gdtAppSecretKey;
            // 快手联盟相关
            config.kshouAppId = kshouAppId;
            config.kshouAppName = kshouAppName;
            // 拼多多联盟相关
            config.pddAppId = pddAppId;
            config.pddAppSecret = pddAppSecret;
            // 用户协议 隐私政策
            config.userAgreementUrl = userAgreementUrl;
            config.privacyPolicyUr = privacyPolicyUr;
            //自定义声明弹窗样式
            config.appStatementDialogRes = appStatementDialogRes;
            // 1积分 = 多少 元
            config.exchangeRate = exchangeRate;

            return config;
        }
    }
}

/*
 * Pairs each event with a five-digit code string and a Chinese label, each code in its own
 * ten-thousand block. CLICK_OPEN_AD's 80001 equals the first click code setRecord sends.
 */
package com.xy.httpreq;

public enum EventTypeEnum {
    START("10001","启动"),
    CONSENT_PRIVACY_POLICY("30001","同意隐私政策"),
    REAL_NAME_AUTHENTICATION("40001","通过实名认证"),
    PASS_FIRST_LEVEL("50001","第一关"),
    SPOST_VIEW_AD("60001","展示插屏广告"),
    CALL_PAY_ORDER("70001","支付成功"),
    CLICK_OPEN_AD("80001","点击打开广告");

    /**
     * The setters can change type and value on the shared constant, which affects every later
     * reader.
     */
    private String type;
    private String value;
    EventTypeEnum(String type, String value) {
        this.type = type;
        this.value = value;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

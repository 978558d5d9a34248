/*
 * Pulls resultStatus and memo out of an Alipay answer string; any other part is ignored.
 */
package com.normelia.paysdk.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's answer: resultStatus={..};memo={..};result={..}. A missing part stays null.
 */
public final class PayResult {

    /**
     * The lazy value stops only at a } that is followed by ;name={ or by the end of the input, so
     * braces inside a value stay in it; resultStatus={9000};memo={ok} gives 9000 and ok.
     */
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String memo;

    public PayResult(String raw) {
        if (raw == null) return;
        Matcher matcher = PART.matcher(raw);
        // If a key repeats, its last value wins.
        while (matcher.find()) {
            if ("resultStatus".equals(matcher.group(1))) {
                resultStatus = matcher.group(2);
            } else if ("memo".equals(matcher.group(1))) {
                memo = matcher.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}

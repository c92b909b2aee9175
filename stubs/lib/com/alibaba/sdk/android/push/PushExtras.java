// Part of the Aliyun push SDK stand-in (com.alibaba.sdk.android.push): reads a push's extras from an
// Intent, that is every extra other than the named fields, each as text.
package com.alibaba.sdk.android.push;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PushExtras {

    private PushExtras() {
    }

    static Map<String, String> of(Intent intent, String... fields) {
        Map<String, String> extras = new HashMap<>();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return extras;
        }
        List<String> skip = Arrays.asList(fields);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!skip.contains(key) && value != null) {
                extras.put(key, String.valueOf(value));
            }
        }
        return extras;
    }
}

package com.example.k.convenience.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A BeanService call: {"beanName", "methodName", "params": [...]}, serialised by JsonKit.
 */
public class SoapParamsModel {
    public String beanName;
    public String methodName;
    public List<Object> params;

    public SoapParamsModel beanName(String beanName) {
        this.beanName = beanName;
        return this;
    }

    public SoapParamsModel methodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    /**
     * Text values (an EditText's Editable) are kept as their string.
     */
    public SoapParamsModel params(Object... params) {
        this.params = new ArrayList<>();
        for (Object param : params) {
            this.params.add(param instanceof CharSequence ? param.toString() : param);
        }
        return this;
    }
}

/*
 * Serializable root for model beans; it declares no other members itself.
 */
package com.jalrarix.core.bean;

import java.io.Serializable;

/**
 * 数据模型的基类：可放进 Intent；ReflectUtil 填值时需要无参构造函数。
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}

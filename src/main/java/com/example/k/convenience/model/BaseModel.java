/*
 * Common base for models: gives them ConfigKit constants and Java serialization.
 */
package com.example.k.convenience.model;

import com.example.k.convenience.kit.ConfigKit;

import java.io.Serializable;

public class BaseModel implements ConfigKit, Serializable {}

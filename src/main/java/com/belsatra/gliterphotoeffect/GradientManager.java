package com.belsatra.gliterphotoeffect;

/**
 * WorkActivity only declares a field of this type; nothing creates or calls it.
 */
public class GradientManager {
}

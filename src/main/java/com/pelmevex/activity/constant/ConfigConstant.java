package com.pelmevex.activity.constant;

/**
 * Shared constants of the app; none is used yet.
 */
public interface ConfigConstant {
}

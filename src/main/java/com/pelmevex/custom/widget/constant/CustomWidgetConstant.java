package com.pelmevex.custom.widget.constant;

/**
 * Shared constants of the custom widgets; none is used yet.
 */
public interface CustomWidgetConstant {
}

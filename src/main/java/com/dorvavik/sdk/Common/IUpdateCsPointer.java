/*
 * A single callback that receives pointer visibility, a type code and image bytes.
 */
package com.dorvavik.sdk.Common;

public interface IUpdateCsPointer {
    void updatePointerIcon(boolean isShow, int type, byte[] img);
}

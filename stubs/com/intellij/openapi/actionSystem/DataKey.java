// Stand-in for IntelliJ IDEA's typed data key.
package com.intellij.openapi.actionSystem;

public final class DataKey<T> {
}

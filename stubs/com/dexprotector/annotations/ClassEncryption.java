// Stand-in for DexProtector's ClassEncryption marker: it does nothing here, no class is encrypted.
package com.dexprotector.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ClassEncryption {
}

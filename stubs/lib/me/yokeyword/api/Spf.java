// Stand-in for SmartSharedPreferences (me.yokeyword.api): marks a class whose fields become
// preferences; the Spf_ helper it generates is checked in, so this is read at compile time only.
package me.yokeyword.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Spf {
}

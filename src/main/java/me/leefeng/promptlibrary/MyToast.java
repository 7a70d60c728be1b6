/*
 * Declares an empty public class with no fields or methods.
 */
package me.leefeng.promptlibrary;

public class MyToast {
}

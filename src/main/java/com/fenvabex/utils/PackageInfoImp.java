/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvabex.utils;

public class PackageInfoImp {
}

/*
 * Groups four fixed int arrays of attribute ids as public static constants; final covers only the
 * array references, so their elements stay writable.
 */
package com.lanvifen.hiohl;

// Styleable attribute id arrays.
public final class AttrIds {
    /**
     * Twenty ids running one by one from 0x7f040166 to 0x7f040179, unlike the other three arrays,
     * whose ids are not consecutive.
     */
    public static final int[] attrsFirst = { 0x7f040166, 0x7f040167, 0x7f040168, 0x7f040169, 0x7f04016a, 0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f04016e, 0x7f04016f, 0x7f040170, 0x7f040171, 0x7f040172, 0x7f040173, 0x7f040174, 0x7f040175, 0x7f040176, 0x7f040177, 0x7f040178, 0x7f040179 };
    public static final int[] attrsFourth = { 0x7f0400a9, 0x7f040545, 0x7f0405b7, 0x7f0405b8, 0x7f0405b9, 0x7f0405ba };
    public static final int[] attrsSecond = { 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091, 0x7f04021a, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab };
    public static final int[] attrsThird = { 0x7f04005b, 0x7f040143, 0x7f0401ff, 0x7f040200, 0x7f040203, 0x7f040254, 0x7f04025a, 0x7f040381, 0x7f040382, 0x7f040383, 0x7f040558, 0x7f04055a };
}

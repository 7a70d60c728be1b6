// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): one recognised text field.
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    @Override
    public String toString() {
        return words;
    }
}

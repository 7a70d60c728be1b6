/*
 * Wraps one bank-card OCR request. recBankCard points BankCardParams at an image file and submits
 * it through the OCR singleton for ctx. It relays the SDK's success or error callback unchanged to
 * the caller's ServiceListener.
 */
package com.syvavel.shop.ui.bank_add;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

/**
 * Sends a photo of a bank card to the OCR service and hands its answer (or error) to the listener.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(BankCardResult result);

        void onError(OCRError error);
    }

    /**
     * The path is wrapped in a File without any check here that it exists or is readable.
     */
    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                listener.onResult(result);
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error);
            }
        });
    }
}

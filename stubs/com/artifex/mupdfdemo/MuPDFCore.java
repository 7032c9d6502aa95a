// Stand-in for com.artifex.mupdfdemo.MuPDFCore of the MuPDF viewer (a local module with a native renderer, not
// served by the registry). It opens a PDF file and counts its pages by their page objects; it renders
// nothing and decrypts nothing, so a document reads as needing no password.
package com.artifex.mupdfdemo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final int mPageCount;

    public MuPDFCore(String filename) throws Exception {
        byte[] content = Files.readAllBytes(new File(filename).toPath());
        String text = new String(content, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("Not a PDF file: " + filename);
        }
        int count = 0;
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            count++;
        }
        mPageCount = count;
    }

    public int countPages() {
        return mPageCount;
    }

    public boolean needsPassword() {
        return false;
    }

    public boolean authenticatePassword(String password) {
        return true;
    }

    public void onDestroy() {
    }
}

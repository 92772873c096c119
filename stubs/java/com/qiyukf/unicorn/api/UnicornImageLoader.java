// Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf): only the members this app calls.
// The image loader handed to Unicorn.init; the stand-in shows no chat, so it never asks it for images.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}

package com.calbevex.assistivetouch.iphonepink;

public final class R {
}

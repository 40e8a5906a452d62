package com.upyun;

public final class R {
    public static final class drawable {
		public static final int ic_launcher=0x7f02005a;
	}
    public static final class layout {
		public static final int main=0x7f03006d;
    }
}

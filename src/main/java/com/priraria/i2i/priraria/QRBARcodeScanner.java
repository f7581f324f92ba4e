package com.priraria.i2i.priraria;

public class QRBARcodeScanner extends androidx.appcompat.app.AppCompatActivity {
}

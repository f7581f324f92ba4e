package com.priraria.i2i.priraria;

public class GetSignatureActivity extends androidx.appcompat.app.AppCompatActivity {
}

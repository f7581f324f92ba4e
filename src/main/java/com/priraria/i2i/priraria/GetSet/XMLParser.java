package com.priraria.i2i.priraria.GetSet;

/**
 * Held by QuestionActivity; the answers' XML is written there, so nothing is parsed here.
 */
public class XMLParser {
}

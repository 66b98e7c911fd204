/*
 * Holds app-wide constants: a web-cache flag key and directory, three distinct request codes for
 * file, QR and permission results, and a fixed UUID.
 */
package com.renrivik.jo3.core;

import java.util.UUID;

/**
 * description :常量类
 */
public class Constants {


    public static final String ISWEBCACHE = "isWebCache";

    public static final String WEBFILES = "/webcache";

    public static final int REQUERT_FILE_CODE = 111;

    public static final int REQUEST_QR_CODE = 112;

    public static final int REQUEST_PERMISSIONS = 113;

    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

}

package com.lanvolio.app.ui.dialog;

/**
 * The dialog type that Navigator.createDialog returns; nothing builds one yet.
 */
public class AlertDialog {
}

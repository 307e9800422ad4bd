/*
 * Adds nothing to ButtonBarController; it only gives that interface another name.
 */
package com.zalverel.tarotcore.view;

public interface ChildSchemaActionHandler extends ButtonBarController
{}

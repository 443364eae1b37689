/*
 * Inherits all FileProvider behaviour unchanged and adds no members.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Util;

import androidx.core.content.FileProvider;

public class EasyFileProvider extends FileProvider
{
}

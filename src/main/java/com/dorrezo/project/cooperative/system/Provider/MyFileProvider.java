package com.dorrezo.project.cooperative.system.Provider;

import androidx.core.content.FileProvider;

/**
 * desc   : 继承 FileProvider
 */
public class MyFileProvider extends FileProvider {
}

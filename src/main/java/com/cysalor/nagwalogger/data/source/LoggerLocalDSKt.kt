package com.cysalor.nagwalogger.data.source

/**
 * Keys inside the "CysalorLogger" preferences file; renaming one leaves values already stored under
 * the old key unread.
 */
internal const val NOT_UPLOADED_FILES_KEY = "NOT_UPLOADED_FILES_KEY"
internal const val LAST_OPENED_FILE_KEY = "LAST_OPENED_FILE_KEY"

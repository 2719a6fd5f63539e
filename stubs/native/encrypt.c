/* Stand-in for the native library "encrypt" of the movie library: built only so that
   System.loadLibrary("encrypt") loads. It decodes nothing. */
int encrypt_loaded(void) { return 1; }

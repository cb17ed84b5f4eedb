/* Stand-in for the prebuilt native libraries that the code loads with System.loadLibrary
   (libc++_shared, libmarsxlog): they are not served by the registry, and their Java/Kotlin
   side runs in the stand-ins under stubs/. tools/build.sh compiles this file once per library
   name, so that loadLibrary finds a library on the JVM under Robolectric. It holds no code. */
int stand_in_native_library_loaded = 1;

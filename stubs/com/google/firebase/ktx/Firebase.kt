// Stand-in for Firebase (not served): the entry object that the extensions hang on.
package com.google.firebase.ktx

object Firebase

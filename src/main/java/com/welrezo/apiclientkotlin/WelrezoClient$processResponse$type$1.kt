package com.welrezo.apiclientkotlin

import com.google.gson.reflect.TypeToken

// Type token used when processing a response
class `WelrezoClient$processResponse$type$1` : TypeToken<Any>()

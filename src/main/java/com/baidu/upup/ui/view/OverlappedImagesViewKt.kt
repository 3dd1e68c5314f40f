package com.baidu.upup.ui.view

package com.pelvavo.ishow.repository.remote.request.mall

/**
 * 设置所属商城商品id
 * @property merchandiseIdCode String?
 */

class MallGoodsDetailRequest(var merchandiseIdCode: String? = null)

// Stand-in server for local runs and tests (not part of the app): the EYCA discounts API. It reads the
// GraphQL-like text the app sends ({"query": "{ locations (near:{lat:.. lng:..}) { count data (skip:.. limit:..) {..} } }"})
// and answers the data file's discounts within NEAR_KM of the point, nearest first. It asks for the Api-Key header
// (403 without it), as the app's interceptor expects.
package com.calteto.lyc.stub

private fun Store.discount(d: EycaDiscount, at: Point?) = obj(
    "id" to d.id, "vendor" to d.vendor, "name" to d.name, "text" to d.text, "email" to d.email,
    "tel" to d.tel, "phone" to d.tel, "web" to d.web, "image" to d.image?.let { imageUrl(it) },
    "default_image" to imageUrl(d.member.image),
    "categories" to d.categories.map { obj("id" to it.id, "name" to it.name) },
    "member" to d.member.run {
        obj("name" to name, "email" to email, "tel" to tel, "phone" to tel, "address" to address, "web" to web,
            "image" to imageUrl(image))
    },
    "locations" to obj("data" to d.locations.sortedBy { l -> at?.let { km(it, l.lat, l.lng) } ?: 0.0 }.map {
        obj("city" to it.city, "street" to it.street, "zip" to it.zip,
            "country" to obj("id" to it.country.id, "name" to it.country.name), "geo" to obj("lat" to it.lat, "lng" to it.lng))
    })
)

fun Routes.eyca() {
    post("eyca/api") { c ->
        val s = c.store
        if (c.header("Api-Key") != s.data.eyca_api_key) fail(403, "Api-Key mancante o errata")
        val text = c.jsonBody().asJsonObject["query"]?.takeIf { it.isJsonPrimitive }?.asString ?: fail(400, "query mancante")
        val number = "([-+0-9.eE]+)"
        val at = Regex("near\\s*:\\s*\\{\\s*lat\\s*:\\s*$number[\\s,]+lng\\s*:\\s*$number\\s*}").find(text)?.let {
            point(it.groupValues[1], it.groupValues[2]) ?: fail(400, "near non valido")
        }
        fun arg(name: String) = Regex("$name\\s*:\\s*(\\d+)").find(text)?.groupValues?.get(1)?.toInt()
        val found = s.data.eyca.filter { it.locations.isNotEmpty() }
            .map { d -> d to (at?.let { p -> d.locations.minOf { km(p, it.lat, it.lng) } } ?: 0.0) }
            .filter { at == null || it.second <= NEAR_KM }
            .sortedWith(compareBy({ it.second }, { it.first.id }))
        json(obj("data" to obj("locations" to obj("count" to found.size,
            "data" to found.drop(arg("skip") ?: 0).take(arg("limit") ?: 20).map { obj("discount" to s.discount(it.first, at)) }))))
    }
}

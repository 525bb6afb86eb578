/*
 * Wraps the profile endpoints: each call builds a Retrofit service with the caller's access token
 * and runs the request through safeApiCall, so failures come back as ResultWrapper values. For
 * profile completion every string becomes a text/plain part and both document photos become file
 * parts. Before upload each photo is recompressed to JPEG and written back over its own file, so
 * the caller's files are changed by the call.
 */
package com.calteto.lyc.signup.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.calteto.lyc.AUTH_BASE_URL
import com.calteto.lyc.model.response.UsersMeResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class CompletaProfiloRepo : BaseRepository() {

    suspend fun getUserProfile(
        token: String
    ) : ResultWrapper<UsersMeResponse> {
        // The user lives on the identity server, while completeProfilo uses the backend default.
        val apiService: CompletaProfiloApi = ApiFactory.createServiceWithAccessToken(token, CompletaProfiloApi::class.java, AUTH_BASE_URL);
        return safeApiCall { apiService.getUserData() }
    }

    suspend fun completeProfilo(
        token: String,
        dataNascita:String,
        domicilio: String,
        residenza: String,
        phoneNumber: String,
        fronteDocumento:File,
        retroDocumento:File,
        name: String,
        familyName: String,
        fiscalNumber:String,
        email: String
        ): ResultWrapper<Response<Void>> {

        // No base URL is passed here, so ApiFactory's default applies, unlike getUserProfile.
        val apiService: CompletaProfiloApi = ApiFactory.createServiceWithAccessToken(token, CompletaProfiloApi::class.java)

        val dtNascita: RequestBody = dataNascita.toRequestBody("text/plain".toMediaTypeOrNull())

        //DATI UTENTE
        val givenName: RequestBody = name.toRequestBody("text/plain".toMediaTypeOrNull())
        val familyName: RequestBody = familyName.toRequestBody("text/plain".toMediaTypeOrNull())
        val fiscal_number: RequestBody = fiscalNumber.toRequestBody("text/plain".toMediaTypeOrNull())
        val email: RequestBody = email.toRequestBody("text/plain".toMediaTypeOrNull())
        val domicilio: RequestBody = domicilio.toRequestBody("text/plain".toMediaTypeOrNull())
        val residenza: RequestBody = residenza.toRequestBody("text/plain".toMediaTypeOrNull())
        val phone_number: RequestBody = phoneNumber.toRequestBody("text/plain".toMediaTypeOrNull())

        //FOTO FRONTE
        val requestFronte: RequestBody = compressBitmap(fronteDocumento).asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val app_id : RequestBody = "1".toRequestBody("text/plain".toMediaTypeOrNull())
        // The form names immagine-det and immagine-det2 together with the original file names
        // identify the images to the server; the declared media type is multipart/form-data, not
        // an image type.
        val partFronte = MultipartBody.Part.createFormData("immagine-det", fronteDocumento.name, requestFronte)

        //FOTO RETRO
        val requestRetro: RequestBody = compressBitmap(retroDocumento).asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val partRetro = MultipartBody.Part.createFormData("immagine-det2", retroDocumento.name, requestRetro)

      // Arguments are positional and all text parts share the RequestBody type, so the order must
      // match the interface exactly; residenza precedes domicilio as declared there, and a swap
      // would compile but send the values under the wrong names.
      return safeApiCall { apiService.sendUserData(givenName,familyName,fiscal_number,email,dtNascita,residenza,domicilio,phone_number,app_id, partFronte,partRetro) }
    }

    // Recompresses the image as JPEG (quality 50) and overwrites the original file
    fun compressBitmap(image: File): File {
        // decodeFile loads the whole image into memory; if the file can't be decoded it returns
        // null and the assignment to the non-null Bitmap throws.
        val fullBitmap: Bitmap = BitmapFactory.decodeFile(image.path)
        val stream = ByteArrayOutputStream()
        fullBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
        // The compressed bytes are collected first because opening FileOutputStream below
        // truncates the file, so the source stays intact until the new data is ready.
        val compressedImage = stream.toByteArray()
        // This blocking file I/O runs on whatever dispatcher calls completeProfilo; the annotation
        // only silences the inspection warning.
        @Suppress("BlockingMethodInNonBlockingContext")
        val fos = FileOutputStream(image)
        fos.write(compressedImage)
        fos.flush()
        fos.close()
        // The same File object comes back, now holding the compressed JPEG.
        return image
    }


}

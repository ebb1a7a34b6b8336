/*
 * Shows a patient medical-record menu. It reads a patient id and an archive id from the launching
 * intent into companion fields, then wires one button to open MedicalBasicAty and the rest to open
 * MRListAty. Each MRListAty launch carries only an integer "type" extra, so the patient context
 * sits in the companion fields, not in the new intents. BaseAty is given this activity as its own
 * view and a NothingPresenter, so no presenter logic runs here.
 */
package com.quavaren.ajzx.atys

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.getMyIntent
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import kotlinx.android.synthetic.main.aty_medicalrecord.*

class MedicalRecordAty:BaseAty<NothingView, NothingPresenter>(),NothingView {

    // These live on the class, not the instance, so they stay set after this activity closes. Each
    // run of initView overwrites them.
    companion object{
        /**
         * Starts as an empty string, not null, and falls back to the empty string when the intent
         * has no "pid".
         */
        var patientId=""
        /**
         * Nullable: it is null until initView runs, and stays null when the intent lacks
         * "archiveId".
         */
        var archiveId : String? = null
    }

    // Sets the screen title from a string literal instead of a resource, then copies both intent
    // extras into the companion fields.
    override fun initView() {
        tvTitle.setText("患者病历")
        // The elvis fallback keeps patientId non-null; a launch without "pid" leaves it as "", not
        // the previous patient's id.
        patientId=intent.getStringExtra("pid")?:""
        // No fallback here, so a launch without the extra resets archiveId to null rather than
        // keeping an older value.
        archiveId=intent.getStringExtra("archiveId")
    }

    override fun setListener() {
        // The basic-info screen gets no extras at all. Every other button opens MRListAty and
        // differs only in its "type" value.
        btBasic.setDelayClickListener{
            var it=getMyIntent(this, MedicalBasicAty::class.java)
            startActivity(it)
        }
        // The 27 MRListAty buttons pass the types 1 through 27, each exactly once, but not in
        // button order. For example, btTake sends 3, btSurgery sends 25, and btTNm sends 1. Keep
        // every value unique when adding a button.
        btTake.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",3)
            startActivity(it)
        }
        btSurgery.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",25)
            startActivity(it)
        }
        btTNm.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",1)
            startActivity(it)
        }
        btI131.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",2)
            startActivity(it)
        }
        btColor.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",4)
            startActivity(it)
        }
        btHs.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",5)
            startActivity(it)
        }
        btCt.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",6)
            startActivity(it)
        }
        btPET.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",7)
            startActivity(it)
        }
        // btHc sends 26 and btOther further down sends 27, which are out of sequence with the
        // buttons around them.
        btHc.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",26)
            startActivity(it)
        }
        btJg.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",8)
            startActivity(it)
        }
        btTumer.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",9)
            startActivity(it)
        }
        btEle.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",10)
            startActivity(it)
        }
        btBone.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",11)
            startActivity(it)
        }
        btFat.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",12)
            startActivity(it)
        }
        btSugar.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",13)
            startActivity(it)
        }
        btOther.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",27)
            startActivity(it)
        }
        btPunch.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",14)
            startActivity(it)
        }
        btLbj.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",15)
            startActivity(it)
        }
        btGene.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",16)
            startActivity(it)
        }
        btBonB.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",17)
            startActivity(it)
        }
        btHeart.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",18)
            startActivity(it)
        }
        btDyanmicHeart.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",19)
            startActivity(it)
        }
        btVibe.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",20)
            startActivity(it)
        }
        btGMCT.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",21)
            startActivity(it)
        }
        btGMZY.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",22)
            startActivity(it)
        }
        btBlood.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",23)
            startActivity(it)
        }
        btBody.setDelayClickListener{
            var it=getMyIntent(this, MRListAty::class.java)
            it.putExtra("type",24)
            startActivity(it)
        }
    }

    // Returns the activity itself as the NothingView that BaseAty pairs with its presenter.
    override fun bindView(): NothingView {
       return this
    }

    // Builds a new NothingPresenter for each call.
    override fun createPresenter(): NothingPresenter {
        return NothingPresenter()
    }

    // Left empty, so this screen starts nothing beyond what initView and setListener set up.
    override fun logicStart() {

    }

    // Inflates the aty_medicalrecord layout, whose synthetic view references are used by the code
    // above, such as tvTitle and the bt buttons.
    override fun getLayout(): Int {
        return R.layout.aty_medicalrecord
    }
}

package com.dradania.babygconnected.ext.gsquad.domain.usecase.share;

import android.text.TextUtils;

import com.dradania.babygconnected.ext.gsquad.data.datasource.GCardDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.GCardEntity;

import java.io.File;

/**
 * @class GCardUseCase
 * @brief Gカードに関する 業務ロジッククラス
 */
public class GCardUseCase {

    /**
     * @method  createDefaultGCardData() : デフォルトGカードの作成処理
     * @return  作成した Gカードデータ
     */
    public static GCardEntity createDefaultGCardData () {
        return GCardDataSource.createDefaultGCardData();
    }

    /**
     * @method  setGCardData(Gカードの登録処理
     * @param[in]   gcardEntity     Gカードデータ
     * @return      登録成否（TRUE:成功／FALSE:失敗）
     */
    public static boolean setGCardData ( GCardEntity gcardEntity ) {
        return GCardDataSource.setGCardData ( gcardEntity );
    }

    /**
     * @method  removeGCardData(Gカードの削除処理
     * @param[in]   gcardEntity     Gカードデータ
     * @return      削除成否（TRUE:成功／FALSE:失敗）
     */
    public static boolean removeGCardData ( GCardEntity gcardEntity ) {
        // The photo file is deleted before the record, and its result is ignored. The return value
        // only reflects the record removal. A null or empty image path skips the file step, but
        // gcardEntity itself must not be null.
        if ( !TextUtils.isEmpty(gcardEntity.getImagePath()) ) {
            File photo = new File ( gcardEntity.getImagePath() );
            photo.delete ();
        }
        return GCardDataSource.removeGCardData ( gcardEntity );
    }

    /**
     * @method  setShareGuideDialogThrough ( 共有ガイドダイアログ表示フラグの登録処理
     * @param   isThought       シェアのガイドダイアログ表示フラグ（TRUE:表示しない／FALSE:表示する）
     */
    public static synchronized void setShareGuideDialogThrough(boolean isThought) {
        // Both flag accessors are synchronized on GCardUseCase.class, so a read here never
        // overlaps a write made through this class.
        GCardDataSource.setShareGuideDialogThrough( isThought );
    }

    /**
     * @method  isShareGuideDialogThrough ( 共有ガイド画面表示するしないを取得する
     * @return  boolean         設定データ（TRUE:表示しない／FALSE:表示する (default)）
     */
    public static synchronized boolean isShareGuideDialogThrough() {
        return  GCardDataSource.isShareGuideDialogThrough();
    }
}
